/*
 * Feeds StringTableBase the strings, the type table's index set and its records expanded by repeat
 * count.
 */
package metadata

import proto.Tables

class ProtoPackageData(private val types: Tables.Types, strings: Array<String>) :
    StringTableBase(
        strings,
        if (types.indexList.isEmpty()) setOf() else types.indexList.toSet(),
        types.recordList.expandRecords()
    )
