/*
 * Mutable box holding one nullable value of any type.
 */
package app.collections2

class ValueHolder(var value: Any?) {
}
