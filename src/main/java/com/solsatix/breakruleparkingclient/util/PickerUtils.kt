/*
 * Opens wheel-style picker dialogs for an address, a date with time, a date, an age, a year and
 * month, or a single list item, and builds a loading dialog and a comment dialog. Each picker
 * method builds its picker, sets its range and starting selection, and registers a listener before
 * showing it. Each listener writes the picked value into the given view only when that view is a
 * TextView; any other view is left unchanged. Calls share no state, so each call builds an
 * independent dialog.
 */
package com.solsatix.breakruleparkingclient.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.DateTimePicker
import cn.qqtheme.framework.picker.SinglePicker
import cn.qqtheme.framework.util.ConvertUtils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.kx.cheapshopping.R

import java.util.ArrayList
import java.util.Calendar

object PickerUtils {

    fun onAddressPicker(context: Activity, view: View) {
        val provinces = ArrayList<Province>()
        // Reads the address tree from the city.json asset and parses it as a list of Province; a
        // missing asset makes open throw before any picker exists.
        val json = ConvertUtils.toString(context.assets.open("city.json"))
        provinces.addAll(GsonUtils.fromJson(json, GsonUtils.getListType(Province::class.java)))
        val picker = AddressPicker(context, provinces)
        // The wheels start at a fixed province, city and county, whatever the view currently
        // shows.
        picker.setSelectedItem("河北省", "邯郸市", "邯山区")
        picker.setShadowVisible(true)
        picker.setTextSizeAutoFit(true)
        picker.setOnAddressPickListener(object : AddressPicker.OnAddressPickListener {
            override fun onAddressPicked(province: Province, city: City, county: County) {
                // The text is built from each entity's string form joined by hyphens.
                if (view is TextView) view.text = "$province-$city-$county"
            }
        })
        picker.show()
    }

    fun onYearMonthDayTimePicker(context: Activity, view: View) {
        val picker = DateTimePicker(context, 3)
        picker.setDateRangeStart(1940, 1, 1)
        val today = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so one is added; in March it gives 2, which becomes 3, and
        // the range ends today.
        picker.setDateRangeEnd(today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DAY_OF_MONTH])
        // The time wheels only offer 9:00 through 20:30.
        picker.setTimeRangeStart(9, 0)
        picker.setTimeRangeEnd(20, 30)
        picker.setTopLineColor(-0x66010000)
        picker.setLabelTextColor(Color.RED)
        picker.setDividerColor(Color.RED)
        picker.setOnDateTimePickListener(object : DateTimePicker.OnYearMonthDayTimePickListener {
            override fun onDateTimePicked(year: String, month: String, day: String, hour: String, minute: String) {
                if (view is TextView) view.text = "${year}-${month}-${day} ${hour}:${minute}"
            }
        })
        picker.show()
    }

    /**
     * Lets the user pick a date from an optional start date up to today and writes it into the
     * view as year-month-day.
     */
    fun onYearMonthDayPicker(context: Activity, view: View, startTime: String) {
        val calendar = Calendar.getInstance()
        val month = calendar[Calendar.MONTH] + 1
        val year = calendar[Calendar.YEAR]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val picker = DatePicker(context)
        picker.setCanceledOnTouchOutside(true)
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(context, 10f))
        picker.setRangeEnd(year, month, day)
        // startTime must be a hyphen-separated year, month and day, such as "2000-05-20", giving
        // 2000, 5, 20; fewer parts or non-numeric parts throw. An empty string falls back to
        // 1900-1-1.
        if (!TextUtils.isEmpty(startTime)) {
            val dates = startTime.split("-")
            picker.setRangeStart(dates[0].toInt(), dates[1].toInt(), dates[2].toInt())
        } else {
            picker.setRangeStart(1900, 1, 1)
        }
        // The selection starts at today, which is the end of the range.
        picker.setSelectedItem(year, month, day)
        picker.setResetWhileWheel(false)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                if (view is TextView) view.text = "$year-$month-$day"
            }
        })
        picker.show()
    }

    /**
     * Uses the same date wheels and range rules as onYearMonthDayPicker, but shows an age instead
     * of the date.
     */
    fun onAgePicker(context: Activity, view: View, startTime: String) {
        val calendar = Calendar.getInstance()
        val month = calendar[Calendar.MONTH] + 1
        val years = calendar[Calendar.YEAR]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val picker = DatePicker(context)
        picker.setCanceledOnTouchOutside(true)
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(context, 10f))
        picker.setRangeEnd(years, month, day)
        if (!TextUtils.isEmpty(startTime)) {
            val dates = startTime.split("-")
            picker.setRangeStart(dates[0].toInt(), dates[1].toInt(), dates[2].toInt())
        } else {
            picker.setRangeStart(1900, 1, 1)
        }
        picker.setSelectedItem(years, month, day)
        picker.setResetWhileWheel(false)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                // The age is the current year minus the picked year, ignoring month and day. For
                // example, in 2024, picking 1990-12-31 shows 34.
                if (view is TextView) view.text = "${years - year.toInt()}"
            }
        })
        picker.show()
    }


    /**
     * Picks only a year and month, from a fixed start up to the current month.
     */
    fun onYearMonthPicker(context: Activity, view: View) {
        val picker = DatePicker(context, 1)
        picker.setGravity(81)
        val calendar = Calendar.getInstance()
        val month = calendar[Calendar.MONTH] + 1
        val year = calendar[Calendar.YEAR]
        val day = calendar[Calendar.DAY_OF_MONTH]
        // The earliest choice is fixed at August 2019. The day part of the range matters only for
        // the bounds, because this picker shows no day wheel.
        picker.setRangeStart(2019, 8, 1)
        picker.setRangeEnd(year, month, day)
        // Starts on the current year and month, the last entry in the range.
        picker.setSelectedItem(year, month)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthPickListener {
            override fun onDatePicked(year: String, month: String) {
                if (view is TextView) view.text = "${year}-${month}"
            }
        })
        picker.show()
    }

    fun onSingleColorPicker(context: Activity, colorList: List<String>, view: View) {
        val singlePicker = SinglePicker(context, colorList)
        singlePicker.setCanceledOnTouchOutside(true)
        // The second item of colorList is preselected, unlike onSingleSexPicker, which starts at
        // the first.
        singlePicker.setSelectedIndex(1)
        singlePicker.setCycleDisable(true)
        singlePicker.setGravity(81)
        singlePicker.setOnItemPickListener(object : SinglePicker.OnItemPickListener<String> {
            override fun onItemPicked(index: Int, item: String) {
                if (view is TextView) {
                    view.text = item

                }
            }

        })
        singlePicker.show()
    }

    /**
     * Returns the loading dialog without showing it, so the caller must show and dismiss it. The
     * title becomes the dialog's message text.
     */
    fun loadingDialog(context: Context, title: String): AlertDialog {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.loading_dialog, null, false)
        dialogView.findViewById<TextView>(R.id.loading_dialog_tv).text = title
        return AlertDialog.Builder(context).setView(dialogView).create()
    }


    /**
     * Receives the comment text; commentDialog calls it only when that text is non-empty.
     */
    interface CommentListener {
        fun comment(commentContent: String)
    }

    /**
     * Shows the dialog before returning it. A null title appears as the text "null" in the header,
     * because of string interpolation.
     */
    fun commentDialog(context: Context, title: String?, listener: CommentListener): AlertDialog {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_comment_layout, null, false)
        val commentName = dialogView.findViewById<TextView>(R.id.dialog_comment_name)
        commentName.apply {
            text = "回复$title :"
        }
        val commentContent = dialogView.findViewById<EditText>(R.id.dialog_comment_comment)
        val commentTo = dialogView.findViewById<TextView>(R.id.dialog_comment_comment_to)
        val dialog = AlertDialog.Builder(context)
            .setCancelable(true)
            .setView(dialogView)
            .create()
        dialog.show()
        // A tap with empty text only writes a debug log and keeps the dialog open. Otherwise the
        // listener gets the text first, and the dialog closes afterwards.
        commentTo.setOnClickListener {
            if (TextUtils.isEmpty(commentContent.text.toString())) {
                LogUtils.d("请填写您的评论...")
            } else {
                listener.comment(commentContent.text.toString())
                dialog.dismiss()
            }
        }
        return dialog

    }

    /**
     * Works the same way as onSingleColorPicker, but the first entry of sexList is preselected.
     */
    fun onSingleSexPicker(context: Activity, sexList: List<String>, view: View) {
        val singlePicker = SinglePicker(context, sexList)
        singlePicker.setCanceledOnTouchOutside(true)
        singlePicker.setSelectedIndex(0)
        singlePicker.setCycleDisable(true)
        singlePicker.setGravity(81)
        singlePicker.setOnItemPickListener(object : SinglePicker.OnItemPickListener<String> {
            override fun onItemPicked(index: Int, item: String) {
                if (view is TextView) {
                    view.text = item

                }
            }

        })
        singlePicker.show()
    }

}
