/*
 * Two kinds of signature, for methods and fields, each made of a name and a descriptor string.
 * Equality compares both strings, and toString always returns asString. A method renders as
 * name:desc, while a field joins name and desc with no separator.
 */
package metadata

internal sealed class Signature {
    abstract fun asString(): String

    /**
     * Marked final, so subclasses can change the rendered text only through asString.
     */
    final override fun toString() = asString()

    class MethodSignature constructor(
        private val name: String,
        private val desc: String
    ) :
        Signature() {
        override fun asString(): String = "${getSimpleName()}:${getDescription()}"
        fun getName(): String {
            return name
        }

        fun getDesc(): String {
            return desc
        }

        fun getDescription(): String {
            return desc
        }

        fun getSimpleName(): String {
            return name
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            // Equal name and desc give equal hashes, matching equals. A method and a field with
            // the same parts are never equal, because equals checks the class.
            return name.hashCode() * 31 + desc.hashCode()
        }
    }

    class FieldSignature constructor(private val name: String, private val desc: String) :
        Signature() {
        override fun asString(): String {
            // There is no separator here: name "x" with desc "I" renders as "xI".
            return "${getName()}${getDesc()}"
        }

        /**
         * The defaults keep the current values, so passing only a name replaces the name and keeps
         * desc.
         */
        fun withNameAndDesc(name: String = this.name, desc: String = this.desc) =
            FieldSignature(name, desc)

        fun getDesc(): String {
            return desc
        }

        fun getName(): String {
            return name
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            return name.hashCode() * 31 + desc.hashCode()
        }
    }
}
