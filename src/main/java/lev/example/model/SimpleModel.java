/*
 * Marker type that lets App save Person and Account the same way.
 */
package lev.example.model;

public interface SimpleModel {
}
