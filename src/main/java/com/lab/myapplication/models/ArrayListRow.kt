package com.lab.myapplication.models

import java.util.HashMap

import org.apache.poi.hssf.usermodel.HSSFRow
import org.apache.poi.hssf.usermodel.HSSFSheet

/**
 * Caches rows by index so each sheet row is created only once; a second createRow for the same
 * index would replace the existing row and lose its cells.
 */
class ArrayListRow {
    var hashMap: HashMap<Int, HSSFRow> = HashMap()

    // Returns the cached row for the key, creating it in the sheet on first access
    operator fun get(key: Int, sheet: HSSFSheet): HSSFRow {
        if (hashMap[key] == null) {
            val row = sheet.createRow(key)
            hashMap[key] = row
            return row
        } else {
            return hashMap[key]!!
        }
    }
}
