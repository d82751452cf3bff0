package adapter

/**
 * The list row holder goes by this name in some screens; it is the one [app.adapter.ViewHolder2].
 */
typealias ViewHolder = app.adapter.ViewHolder2
