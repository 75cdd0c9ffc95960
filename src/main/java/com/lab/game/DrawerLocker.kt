/*
 * Declares a single callback for turning a drawer on or off.
 */
package com.lab.game

interface DrawerLocker {
    fun setDrawerEnabled(enabled: Boolean)
}
