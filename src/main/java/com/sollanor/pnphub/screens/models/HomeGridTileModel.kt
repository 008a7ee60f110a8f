package com.sollanor.pnphub.screens.models

/**
 * A tile of the older home grid (app_home_grid_tile): its icon, which also tells the grid's
 * click handler which screen the tile opens.
 */
class HomeGridTileModel(val tileIcon: Int)
