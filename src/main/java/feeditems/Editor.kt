package feeditems

import com.torlatra.app.core.ui.models.custom.UiEditor

/** The responsible-editor row at the end of the start feed. */
typealias Editor = UiEditor
