// Stand-in for Google Maps' TileProvider: the source of a tile overlay (here only a type).
package com.google.android.gms.maps.model;

public interface TileProvider {
}
