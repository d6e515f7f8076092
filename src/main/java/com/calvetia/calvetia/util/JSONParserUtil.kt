package com.calvetia.calvetia.util

import android.content.Context
import com.calvetia.calvetia.R

/**
 * use closes the reader and the raw stream, even when reading throws.
 */
object JSONParserUtil {

    /**
     * The bundled settings JSON holding the name titles, read whole as text.
     */
    fun loadTitlesFromRawResource(context: Context): String =
        context.resources.openRawResource(R.raw.name_titles).bufferedReader().use { it.readText() }
}
