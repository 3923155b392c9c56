/*
 * Empty FileProvider subclass; all behavior comes from androidx FileProvider.
 */
package com.elvetec.helpers

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
