/*
 * Repeats each record repeatCount times, so counts 2 and 0 give two references to the first record
 * and none to the second.
 */
package metadata

import proto.Tables

fun List<Tables.Types.Record>.expandRecords(): List<Tables.Types.Record> {
    val expanded = ArrayList<Tables.Types.Record>()
    expanded.ensureCapacity(size)
    for (record in this) {
        val records = record.repeatCount
        for (index in 0 until records)
            expanded.add(record)
    }
    expanded.trimToSize()
    return expanded
}
