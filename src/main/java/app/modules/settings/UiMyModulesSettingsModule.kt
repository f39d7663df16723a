package app.modules.settings

import app.ui.UiItem

// UiMyModulesSettingsModule : l'élément de module affiché dans la liste.
data class UiMyModulesSettingsModule(
    val id: Int,
    // L'URL de l'image du logo du module
    val logoUrl: String,
    // Le nom du module
    val name: String,
    // Si le module est activé ou désactivé
    val isEnabled: Boolean,
    // Callback pour désactiver le module
    val onDisable: () -> Unit,
    // Callback pour déplacer l'item à la fin de la liste
    val onMoveToBottom: () -> Unit,
    // Callback pour déplacer l'item au début de la liste
    val onMoveToTop: () -> Unit,
    // État du module (Actif, Inactif, Pinned, Locked)
    val moduleType: ModuleType,
) : UiItem
