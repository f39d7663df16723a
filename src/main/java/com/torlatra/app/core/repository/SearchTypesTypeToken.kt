/*
 * Captures the generic List<String> type so Gson can deserialize the search type array.
 */
package com.torlatra.app.core.repository

import com.google.gson.reflect.TypeToken

class SearchTypesTypeToken : TypeToken<List<String>>()
