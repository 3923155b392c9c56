/*
 * Declares ActionOption, an empty class with no members or behavior.
 */
package com.elvetec.helpers

class ActionOption
