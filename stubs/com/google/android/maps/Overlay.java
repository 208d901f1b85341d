/*
 * Stand-in for Google Maps v1 (com.google.android.maps), which no package registry serves: only
 * the members this app calls. Something a MapView holds over its map.
 */
package com.google.android.maps;

public abstract class Overlay {
}
