/*
 * Shows the order picker dialog while the shared orderFilterDialog flag is true, pre-selecting the
 * current order.
 */
package app.participant.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.participant.ParticipantPageUiState
import com.torlatra.app.filters.order.model.Order
import app.filters.order.OrderFilterDialog

@Composable
fun ParticipantFiltersScreenComposable(
    state: ParticipantPageUiState,
    orderFilterDialog: MutableState<Boolean>
) {
    if (orderFilterDialog.value) {
        fun hideOrderFilterDialog() {
            orderFilterDialog.value = false
        }

        // Confirming closes the dialog before passing the chosen order to the state, so both close
        // and confirm clear the flag.
        fun selectOrder(option: Order) {
            orderFilterDialog.value = false
            state.onOrderFilterClick(option)
        }

        OrderFilterDialog(
            selected = state.orderFilter,
            onClose = ::hideOrderFilterDialog,
            onConfirm = ::selectOrder,
        )
    }
}
