/*
 * Receives the whole current keypad text after each edit that reports a change.
 */
package app.lib.keybordmy

interface CallbackКлавиатура {
    abstract fun onChangeText(введенныйТекст: String)
}
