package app.modules.settings

import app.ui.UiItem

// UiAllModulesSettingsModule : l'élément de module affiché dans la liste.
data class UiAllModulesSettingsModule(
    val id: Int,
    // L'URL de l'image du logo du module
    val logoUrl: String,
    // Le nom du module
    val name: String,
    // Si le module est activé ou désactivé
    val isEnabled: Boolean,
    // Callback lorsque le module est coché/décoché
    val onToggle: (Boolean) -> Unit,
    // État du module (Actif, Inactif, Pinned, Locked)
    val moduleType: ModuleType,
) : UiItem
