/*
 * Lets a for loop walk a Menu by position, rereading size() each step; remove() steps the index
 * back so the item that slides into the freed slot comes next.
 */
package app.view.ext

import android.view.Menu
import android.view.MenuItem

operator fun Menu.iterator(): MutableIterator<MenuItem> = object : MutableIterator<MenuItem> {

    private var index = 0

    override fun hasNext() = index < size()

    override fun next(): MenuItem {
        return getItem(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Menu.removeItem takes an item id, not a position
        removeItem(getItem(--index).itemId)
    }

}
