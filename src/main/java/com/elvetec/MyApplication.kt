/*
 * Declares the app's Application class, adding nothing to BaseApplication.
 */
package com.elvetec

class MyApplication : BaseApplication()
