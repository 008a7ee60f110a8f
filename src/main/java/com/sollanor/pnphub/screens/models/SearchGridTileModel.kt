package com.sollanor.pnphub.screens.models

/**
 * A tile of the older search grid (search_grid_tile): the name it shows.
 */
class SearchGridTileModel(val tileName: String?)
