/*
 * Declares RedPackageHelper, an empty class with no members or behavior.
 */
package com.zy.gamapp.redpackage

class RedPackageHelper
