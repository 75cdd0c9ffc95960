/*
 * Builds a landscape .xls workbook from a list of records, which are either measurements or
 * events, and saves it to the app's internal files folder. сделатьExcel first groups the records
 * into a map keyed by calendar day. сделатьExcelДляКаталога then creates the workbook and a sheet
 * named after the month. сделать sets up the page and the styles and draws one block per day
 * through сделатьДату, and сохранитьВфайлExcel writes the file. The context and the four styles
 * are lateinit fields, so сделатьExcel must set the context, and сделать must create the styles,
 * before anything reads them.
 */
package com.lab.myapplication.utils

import android.content.Context

import app.lib.log.LogMy

import com.lab.myapplication.R
import com.lab.myapplication.models.ArrayListRow
import com.lab.myapplication.models.InfoDev
import com.lab.myapplication.models.СписокУстройств

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.apache.poi.hssf.usermodel.HSSFCell
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFPrintSetup
import org.apache.poi.hssf.usermodel.HSSFRow
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.ss.util.RegionUtil

/**
 * Each day block has this shape: column 0 holds the date, merged down the block. Column 1 holds
 * row labels, and each record of that day fills one further column to the right.
 */
class ОбработатьКнигу {
    /**
     * Assigned at the start of сделатьExcel and read for every label string and for the output
     * folder. If сделатьExcelДляКаталога is called on a fresh instance without сделатьExcel first,
     * reading this lateinit field throws.
     */
    private lateinit var context: Context
    private val LOG_TAG = "ОбработатьКнигуLT"
    /**
     * HSSF cell styles belong to the workbook that created them, so сделать rebuilds these four on
     * each export instead of keeping them across workbooks.
     */
    private lateinit var style: HSSFCellStyle
    private lateinit var styleЦвет: HSSFCellStyle
    private lateinit var styleRED: HSSFCellStyle
    private lateinit var styleЦентр: HSSFCellStyle

    /**
     * Rebuilds the per-day grouping in списокУстройств.infoDevHashMapДата and returns the saved
     * file. The grouping map is left filled on the passed object after the call.
     */
    fun сделатьExcel(списокУстройств: СписокУстройств, context: Context, выбранныйМесяц: String): File {

        val arrayList = списокУстройств.infoDevArrayList
        Log_d(LOG_TAG, "сделатьExcel---001 arrayList.size=" + arrayList.size)
        this.context = context

        // Clearing first stops a second export with the same list from adding its records a second
        // time to groups left over from an earlier call.
        списокУстройств.infoDevHashMapДата.clear()

        var t1: СписокУстройств?
        var str = ""
        var date: Date
        for (t in arrayList) {
            // времяСоздания is used as epoch milliseconds. The day, month and year below come from
            // the device's default time zone.
            date = Date(t.времяСоздания)
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(date)

            val dayFormat: SimpleDateFormat = SimpleDateFormat("dd")
            val monthFormat: SimpleDateFormat = SimpleDateFormat("MM")
            val yearFormat: SimpleDateFormat = SimpleDateFormat("yyyy")
            // The patterns are zero-padded, so day 5 of month 3 gives "05" and "03". Keys
            // therefore sort and compare as fixed-width text.
            val day: String = dayFormat.format(date)
            val month: String = monthFormat.format(date)
            val year: String = yearFormat.format(date)
            // These two formatters only feed the log lines below; the grouping key does not depend
            // on them.
            val dateFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG)
            val shortDate: DateFormat = DateFormat.getDateInstance(DateFormat.LONG)

            Log_d(LOG_TAG, "сделатьExcel---10 " + dateFormat.format(date))
            Log_d(LOG_TAG, "сделатьExcel---15 " + shortDate.format(date))
            Log_d(LOG_TAG, "сделатьExcel---020   ${day} ${month} ${year}")

            // A record's day key, such as year-03-05. Two records match only if all three parts
            // are equal in the default time zone.
            str = "${year}-${month}-${day}"

            Log_d(LOG_TAG, "сделатьExcel---30  |${str}|")

            t1 = списокУстройств.infoDevHashMapДата.get(str)

            // A day already seen receives the record at the end of its list, so records keep the
            // order of the input list within each day.
            if (t1 != null) {
                t1?.add(t)
            } else {
                // The first record of a day starts its group, and that record's time stands as the
                // group's time. сделатьДату formats it as the date shown in the block, so any
                // record of that day yields the same date text.
                val arrayList1 = СписокУстройств()
                arrayList1.add(t)
                arrayList1.времяСоздания = t.времяСоздания

                Log_d(LOG_TAG, "сделатьExcel---40  |${str}|")

                списокУстройств.infoDevHashMapДата.put(str, arrayList1)
            }
        }


        // Pure logging pass over the grouped map; it changes nothing.
        for ((it, value) in списокУстройств.infoDevHashMapДата) {
            Log_d(LOG_TAG, "сделатьExcel---100 " + it)
            for (t3 in value.infoDevArrayList) {
                Log_d(LOG_TAG, "сделатьExcel---110 " + t3.name + " " + t3.давлениеВерхнее)
            }
        }

        val уровень = сделатьExcelДляКаталога(списокУстройств, выбранныйМесяц)

        return уровень
    }

    /**
     * The sheet name and the file name both come from выбранныйМесяц. HSSF rejects sheet names
     * over 31 characters or containing characters such as / \ ? * [ ] :, and createSheet then
     * throws before any file is written.
     */
    fun сделатьExcelДляКаталога(списокУстройств: СписокУстройств, выбранныйМесяц: String): File {

        var файл: File
        Log_d(LOG_TAG, "сделатьExcelДляКаталога---001432423 ")
        val hssfWorkbook = HSSFWorkbook()
        val hSSFSheet: HSSFSheet = hssfWorkbook.createSheet(выбранныйМесяц)
        сделать(hssfWorkbook, hSSFSheet, списокУстройств)
        файл = сохранитьВфайлExcel(hssfWorkbook, выбранныйМесяц + ".xls")

        return файл;
    }

    private fun сделать(hssfWorkbook: HSSFWorkbook, sheet: HSSFSheet, списокУстройств: СписокУстройств) {
        // Zoom is a percentage, and margins are in inches, so each edge gets a quarter inch.
        sheet.setZoom(80)
        var рядНачальный: Int
        рядНачальный = 0

        sheet.setMargin(Sheet.LeftMargin, 0.25);
        sheet.setMargin(Sheet.RightMargin, 0.25);
        sheet.setMargin(Sheet.TopMargin, 0.25);
        sheet.setMargin(Sheet.BottomMargin, 0.25);

        val printSetup: HSSFPrintSetup = sheet.getPrintSetup();
        printSetup.setLandscape(true);
        // One ArrayListRow serves every block. сделатьДату asks it for a row by index and sheet
        // each time it places a cell.
        var arrayListRow: ArrayListRow = ArrayListRow()

        // The styles are built before the loop because сделатьДату reads all four of them.
        styleЦентр = сделатьСтильЦентр(hssfWorkbook)
        style = сделатьСтиль(hssfWorkbook)
        styleЦвет = сделатьСтильЦвет(hssfWorkbook)
        styleRED = сделатьСтильЦветRED(hssfWorkbook)

        // each date block takes 12 rows, starting from row 1
        for (entry in списокУстройств.infoDevHashMapДата) {
            // Blocks appear in the order in which the map iterates its entries.
            Log_d(LOG_TAG, "сделать---100 " + entry.key)

            // Both column arguments are 0, so every block uses the same columns: date in 0, labels
            // in 1, records from 2.
            сделатьДату(arrayListRow, рядНачальный + 1, sheet, 0, 0, entry)
            // Each pass moves 12 rows. The first call gets 1, and сделатьДату puts its header on
            // row 2 and its data on rows 3 to 13. The next call gets 13, giving header row 14, so
            // blocks sit back to back and their merged date regions never overlap.
            рядНачальный = рядНачальный + 1 + 11
        }
    }

    /**
     * Draws one day block. The header row is рядНачальный + 1, and the eleven data rows follow it,
     * at offsets +1 to +11 from that header.
     */
    private fun сделатьДату(
        arrayListRow: ArrayListRow,
        рядНачальный: Int,
        sheet: HSSFSheet,
        колонкаTmp: Int,
        колонкаНачальная: Int,
        entry: Map.Entry<String, СписокУстройств>
    ) {

        var рядНачальный = рядНачальный
        var колонкаНачальная = колонкаНачальная

        var cell: HSSFCell? = null
        var колонка = 0;
        var hSSFRow: HSSFRow

        val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.LONG)
        val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM)

        // From here on рядНачальный is the header row of this block, and every offset below counts
        // from it.
        рядНачальный = рядНачальный + 1
        hSSFRow = arrayListRow.get(рядНачальный, sheet)



        // Row height is in twentieths of a point, so 500 gives a header row 25 points tall.
        hSSFRow.height = 500;
        колонка = колонкаTmp
        // Column width is in 1/256 of a character width, so 6000 is about 23 characters wide. Both
        // the date column and the label column get this width.
        sheet.setColumnWidth(колонка, 6000)
        колонка++
        sheet.setColumnWidth(колонка, 6000)


        // колонка is now the label column, so колонка - 1 is the date column. These two header
        // cells use the grey header style.
        cell = hSSFRow.createCell(колонка - 1, CellType.STRING)
        cell.setCellValue(context.getString(R.string.Дата))
        cell.setCellStyle(styleЦвет)

        cell = arrayListRow.get(рядНачальный, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.Название))
        cell.setCellStyle(styleЦвет)

        // Puts the long-form date in the first data row of the date column. It then merges that
        // cell down 10 more rows to the block's last data row, which gives an 11-row region with a
        // border.
        cell = arrayListRow.get(рядНачальный + 1, sheet).createCell(колонкаНачальная, CellType.STRING)
        cell.setCellValue(dateFormat.format(Date(entry.value.времяСоздания)).toString())
        cell.setCellStyle(styleЦентр)
        setMergeMy(sheet, cell.rowIndex, cell.rowIndex + 10, cell.columnIndex, cell.columnIndex, true)

        cell = arrayListRow.get(рядНачальный + 10, sheet).createCell(колонкаНачальная, CellType.STRING)
        cell.setCellValue(dateFormat.format(Date(entry.value.времяСоздания)).toString())
        cell.setCellStyle(styleЦентр)

        // Rows +1 to +11 hold labels in a fixed order: time, upper, lower, pulse, arrhythmia,
        // wellbeing, arm, position, temperature, oxygen saturation, and note.
        cell = arrayListRow.get(рядНачальный + 1, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.Время))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 2, sheet).createCell(колонка, CellType.STRING)
        // Rows 2 to 4 hold one thing for a measurement and another for an event, so their labels
        // are paired with "/". For example, row 2 shows upper pressure for a measurement and the
        // name for an event.
        cell.setCellValue(context.getString(R.string.верхнее) + "/" + context.getString(R.string.Название))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 3, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.нижнее) + "/" + context.getString(R.string.Количество))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 4, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.пульс) + "/" + context.getString(R.string.Стоимость))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 5, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.Аритмия))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 6, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.Самочувствие))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 7, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.Рука))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 8, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.Положение))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 9, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.температура))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 10, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.Oxygen_Saturation))
        cell.setCellStyle(style)

        cell = arrayListRow.get(рядНачальный + 11, sheet).createCell(колонка, CellType.STRING)
        cell.setCellValue(context.getString(R.string.примечание))
        cell.setCellStyle(style)

        // Record columns start one step right of the labels, and each record moves the column one
        // further.
        колонка++

        for (t in entry.value.infoDevArrayList) {

            Log_d(LOG_TAG, "---101 " + t.name + " " + t.давлениеВерхнее)

            // The width is set before the type check, so a record of any other type still takes a
            // column. That column has the width set and no cells.
            sheet.setColumnWidth(колонка, 6000)

            if (t.тип.equals(InfoDev.ТИП_ИЗМЕРЕНИЕ_ДАВЛЕНИЯ)) {
                // A measurement shows its name in the header row and its time in the medium time
                // format of the default locale.
                cell = arrayListRow.get(рядНачальный, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue(t.name)
                cell.setCellStyle(styleЦвет)

                cell = arrayListRow.get(рядНачальный + 1, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue(timeFormat.format(Date(t.времяСоздания)).toString())
                cell.setCellStyle(style)


                cell = arrayListRow.get(рядНачальный + 2, sheet).createCell(колонка, CellType.STRING)
                // Values of zero or below are left blank, not written as "0". A pulse of 72 shows
                // "72" and a pulse of 0 shows nothing. Every value goes in as text, not as a
                // number.
                if (t.давлениеВерхнее > 0) {
                    cell.setCellValue(t.давлениеВерхнее.toString())
                } else {
                    cell.setCellValue("")
                }
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 3, sheet).createCell(колонка, CellType.STRING)
                if (t.давлениеНижнее > 0) {
                    cell.setCellValue(t.давлениеНижнее.toString())
                } else {
                    cell.setCellValue("")
                }
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 4, sheet).createCell(колонка, CellType.STRING)
                if (t.пульс > 0) {
                    cell.setCellValue(t.пульс.toString())
                } else {
                    cell.setCellValue("")
                }
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 5, sheet).createCell(колонка, CellType.STRING)
                // Only a set arrhythmia flag writes the label, and it gets the light-yellow style
                // so it stands out. Otherwise the cell stays blank with the plain style.
                if (t.аритмия) {
                    cell.setCellValue(context.getString(R.string.Аритмия))
                    cell.setCellStyle(styleRED)
                } else {
                    cell.setCellStyle(style)
                    cell.setCellValue("")
                }

                cell = arrayListRow.get(рядНачальный + 6, sheet).createCell(колонка, CellType.STRING)
                // Wellbeing is always written through toString, even when it is zero.
                cell.setCellValue(t.самочуствие.toString())
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 7, sheet).createCell(колонка, CellType.STRING)
                cell.setCellStyle(style)
                // The arm, and the position in the next row, are shown only when an upper pressure
                // above zero exists. Without one, both cells stay blank whatever the flags are.
                if (t.давлениеВерхнее > 0) {
                    if (t.леваяРука) {
                        cell.setCellValue(context.getString(R.string.Left))
                        cell.setCellStyle(style)
                    } else {
                        cell.setCellValue(context.getString(R.string.Right))
                        cell.setCellStyle(style)
                    }
                } else {
                    cell.setCellValue("")
                    cell.setCellStyle(style)
                }

                cell = arrayListRow.get(рядНачальный + 8, sheet).createCell(колонка, CellType.STRING)
                cell.setCellStyle(style)
                if (t.давлениеВерхнее > 0) {
                    if (t.сидя) {
                        cell.setCellValue(context.getString(R.string.Sitting))
                        cell.setCellStyle(style)
                    } else {
                        cell.setCellValue(context.getString(R.string.Lying))
                        cell.setCellStyle(style)
                    }
                } else {
                    cell.setCellValue("")
                    cell.setCellStyle(style)
                }

                cell = arrayListRow.get(рядНачальный + 9, sheet).createCell(колонка, CellType.STRING)
                if (t.температура > 0) {
                    cell.setCellValue(t.температура.toString())
                } else {
                    cell.setCellValue("")
                }
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 10, sheet).createCell(колонка, CellType.STRING)
                // Oxygen saturation follows the same rule as the other numbers: zero or below
                // stays blank.
                if (t.O2 > 0) {
                    cell.setCellValue(t.O2.toString())
                } else {
                    cell.setCellValue("")
                }
                cell.setCellStyle(style)


                cell = arrayListRow.get(рядНачальный + 11, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue(t.примечание.toString())
                cell.setCellStyle(style)


            } else if (t.тип.equals(InfoDev.ТИП_СОБЫТИЕ)) {
                // An event column puts the name, "quantity unit" and "cost currency" in rows 2 to
                // 4. It writes blank bordered cells in rows 5 to 10 so the grid of borders stays
                // unbroken.
                cell = arrayListRow.get(рядНачальный, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue(context.getString(R.string.Событие))
                cell.setCellStyle(styleЦвет)

                cell = arrayListRow.get(рядНачальный + 1, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue(timeFormat.format(Date(t.времяСоздания)).toString())
                cell.setCellStyle(style)


                cell = arrayListRow.get(рядНачальный + 2, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue(t.name)
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 3, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue("${t.количество} ${t.единицыИзмерения}")
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 4, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue("${t.стоимость} ${t.валюта}")
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 5, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue("")
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 6, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue("")
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 7, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue("")
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 8, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue("")
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 9, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue("")
                cell.setCellStyle(style)

                cell = arrayListRow.get(рядНачальный + 10, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue("")
                cell.setCellStyle(style)


                cell = arrayListRow.get(рядНачальный + 11, sheet).createCell(колонка, CellType.STRING)
                cell.setCellValue(t.примечание)
                cell.setCellStyle(style)


            }

            // The column advances once per record, whatever its type, so each record keeps its own
            // column.
            колонка++
        }
    }

    /**
     * Centered both ways with wrapping and thin borders. It is used for the merged date cell in
     * the block's first column.
     */
    private fun сделатьСтильЦентр(hssfWorkbook: HSSFWorkbook): HSSFCellStyle {

        val localStyle = hssfWorkbook.createCellStyle()

        localStyle.setWrapText(true);

        localStyle.setAlignment(HorizontalAlignment.CENTER);
        localStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        // A new style points at the workbook's first font, so this line changes that shared font.
        // Every cell that uses it is affected, and all four style builders set the same 10-point
        // size.
        localStyle.getFont(hssfWorkbook).fontHeightInPoints = 10

        localStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex())

        localStyle.setBorderBottom(BorderStyle.THIN);
        localStyle.setBorderTop(BorderStyle.THIN);
        localStyle.setBorderRight(BorderStyle.THIN);
        localStyle.setBorderLeft(BorderStyle.THIN);

        return localStyle
    }

    /**
     * The header style: wrapped text, thin borders and a solid 25 percent grey fill. It is used
     * for the header row and the label-column title.
     */
    private fun сделатьСтильЦвет(hssfWorkbook: HSSFWorkbook): HSSFCellStyle {

        val localStyle = hssfWorkbook.createCellStyle()

        localStyle.setWrapText(true);

        localStyle.getFont(hssfWorkbook).fontHeightInPoints = 10

        localStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex())

        localStyle.setBorderBottom(BorderStyle.THIN);
        localStyle.setBorderTop(BorderStyle.THIN);
        localStyle.setBorderRight(BorderStyle.THIN);
        localStyle.setBorderLeft(BorderStyle.THIN);

        // This fill color, set last, is the one the solid pattern below paints.
        localStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.index)
        localStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND)

        return localStyle
    }

    /**
     * The same as the header style except for a solid light-yellow fill. Only the arrhythmia cells
     * of measurement columns use it.
     */
    private fun сделатьСтильЦветRED(hssfWorkbook: HSSFWorkbook): HSSFCellStyle {

        val localStyle = hssfWorkbook.createCellStyle()

        localStyle.setWrapText(true);

        localStyle.getFont(hssfWorkbook).fontHeightInPoints = 10

        localStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex())

        localStyle.setBorderBottom(BorderStyle.THIN);
        localStyle.setBorderTop(BorderStyle.THIN);
        localStyle.setBorderRight(BorderStyle.THIN);
        localStyle.setBorderLeft(BorderStyle.THIN);

        localStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index)
        localStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND)

        return localStyle
    }

    /**
     * The plain body style: wrapped, centered vertically, thin borders and no fill pattern.
     * Horizontal alignment is left at the default.
     */
    private fun сделатьСтиль(hssfWorkbook: HSSFWorkbook): HSSFCellStyle {

        val localStyle = hssfWorkbook.createCellStyle()

        localStyle.setWrapText(true);

        localStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        localStyle.getFont(hssfWorkbook).fontHeightInPoints = 10

        localStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex())

        localStyle.setBorderBottom(BorderStyle.THIN);
        localStyle.setBorderTop(BorderStyle.THIN);
        localStyle.setBorderRight(BorderStyle.THIN);
        localStyle.setBorderLeft(BorderStyle.THIN);

        return localStyle
    }

    /**
     * Sends debug text through LogMy under LOG_TAG, with the tag repeated at the start of the
     * message.
     */
    fun Log_d(s: String, ss: String) {
        LogMy.d(LOG_TAG, "$LOG_TAG $ss")
    }

    /**
     * Merges a rectangle with given bounds and optionally sets style for borders
     *
     * @param sheet          sheet where the merged region will be created
     * @param firstRow       first row number
     * @param lastRow        last row number
     * @param firstCol       first column number
     * @param lastCol        last column number
     * @param addBorderStyle if true then border style will be added to the merged range
     * @return CellRangeAddress address that was used to create merged area
     */
    protected fun setMergeMy(
        sheet: Sheet, firstRow: Int, lastRow: Int,
        firstCol: Int, lastCol: Int, addBorderStyle: Boolean
    ): CellRangeAddress {

        // The arguments go in the order first row, last row, first column, last column. The call
        // from сделатьДату gives header + 1 to header + 11 in column 0, so the region is 11 cells
        // tall and one wide.
        val rangeAddress = CellRangeAddress(firstRow, lastRow, firstCol, lastCol)

        // The merged region is added to the sheet. Regions that overlapped an earlier one would
        // clash, and the 12-row step between blocks keeps them apart.
        sheet.addMergedRegion(rangeAddress)

        // set style to borders
        if (addBorderStyle) {

            // A cell style's borders draw only on the cell that holds the style. Drawing on the
            // region's edges makes the whole merged area show one outline.
            setBordersToMergedCells(sheet, rangeAddress)
        }

        return rangeAddress
    }

    /**
     * Sets border style to the given merged cell range
     *
     * @param sheet             sheet where merged cell range exists
     * @param cellRangeAddress  range which border style will be updated
     */
    protected fun setBordersToMergedCells(sheet: Sheet, cellRangeAddress: CellRangeAddress) {
        // RegionUtil applies each edge to the cells along that side of the range, top, left, right
        // and bottom in turn.
        RegionUtil.setBorderTop(BorderStyle.THIN, cellRangeAddress, sheet)
        RegionUtil.setBorderLeft(BorderStyle.THIN, cellRangeAddress, sheet)
        RegionUtil.setBorderRight(BorderStyle.THIN, cellRangeAddress, sheet)
        RegionUtil.setBorderBottom(BorderStyle.THIN, cellRangeAddress, sheet)
    }


    /**
     * Writes into the app's private files folder under the given name. FileOutputStream replaces
     * any older file of the same name.
     */
    private fun сохранитьВфайлExcel(hssfWorkbook: HSSFWorkbook, имяФайла: String): File {
        val папка: File = context.getFilesDir()

        val файл: File = File(папка, имяФайла)

        val fileOutputStream: OutputStream
        try {
            // A failure to open the stream is caught by the outer catch below. A failure during
            // the write is caught by the inner catch.
            fileOutputStream = FileOutputStream(файл)
            try {
                Log_d(LOG_TAG, "сохранитьВфайлExcel---010 ")

                // use closes the stream after the workbook is written, and it also closes it when
                // write throws.
                fileOutputStream.use { hssfWorkbook.write(it) }

                Log_d(LOG_TAG, "сохранитьВфайлExcel---015 " + файл)
            } catch (e: IOException) {
                Log_d(LOG_TAG, "сохранитьВфайлExcel---020 ERROR " + e)
                e.printStackTrace()
            }

        } catch (e: FileNotFoundException) {
            Log_d(LOG_TAG, "сохранитьВфайлExcel---050 ERROR " + e)
            e.printStackTrace()
        }


        Log_d(LOG_TAG, "сохранитьВфайлExcel---060 ")
        // The File is returned even after a caught error. It may then be missing, or it may hold
        // only part of the workbook.
        return файл
    }
}
