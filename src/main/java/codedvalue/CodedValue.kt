package codedvalue

/** A constant with a fixed code that outlives its name, as stored or sent. */
interface CodedValue {
    /**
     * Keep each value fixed once it has been stored or sent; renaming the constant is fine.
     */
    val value: Int
}
