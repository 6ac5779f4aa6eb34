/*
 * Opens the database file on the application context; later init calls with the same application
 * reuse the open session, and nothing here closes it.
 */
package com.kx.cheapshopping.greendao

import android.content.Context

/**
 * 数据库管理: init 之后 daoSession 可用, 同一个应用的全部界面共用一个会话
 */
object DaoManager {
    private const val DB_NAME = "cheap_shopping.db"

    private var app: Context? = null

    var daoSession: DaoSession? = null

    fun init(context: Context) {
        if (daoSession == null || app !== context.applicationContext) {
            app = context.applicationContext
            daoSession = DaoMaster(DaoMaster.DevOpenHelper(app, DB_NAME).writableDb).newSession()
        }
    }
}
