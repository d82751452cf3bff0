package com.telnevio.smartv3.ui.status

/**
 * Re-renders the fragment's adapter from its show list.
 */
class RenderStatusAction(private val fragment: MainStatusFragment) : () -> Unit {
    override fun invoke() {
        // Renders whatever showList holds at call time and does not rebuild it.
        fragment.renderAdapter(StatusAdapterRenderer(fragment))
    }
}
