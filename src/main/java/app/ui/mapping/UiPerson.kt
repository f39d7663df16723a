/*
 * Groups a person's profile, headshot, broadcasts and program list for display; no field has a
 * default, so callers supply every one.
 */
package app.ui.mapping

import app.ui.model.UiImage

class UiPerson (
    val id: Int,
    val name:String,
    val slug:String,
    val roles:String,
    val birthYear:Int?,
    val birthCountry:String,
    val knownFor: List<String>,
    val biographyIntro:String,
    val biography:String,
    val headshot: UiImage,
    val broadcasts: List<UiBroadcast>,
    val programListSorts: List<UiProgramListSort>,
    val programList: UiPersonProgramList
)
