/*
 * Draws a password reset form with two password fields that have visibility toggles, a submit
 * button, a validation dialog and a loading overlay. Field text, visibility flags and the submit
 * and back actions all come from the caller as parameters and callbacks. Only the validation
 * message is read from PasswordViewModel's passwordState, and closing the dialog clears that
 * message through the same view model. A Box stacks the dialog and the progress indicator on top
 * of the form column.
 */
package com.sollanor.pnphub.screens.fragments.account.password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sollanor.pnphub.R
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.PasswordInputField
import com.sollanor.pnphub.ui.common.ProgressIndicator
import com.sollanor.pnphub.ui.common.SingleActionDialog

/**
 * The modifier parameter is applied only to the outer form column, not to the Box or the Card
 * inside it.
 */
@Composable
fun ChangePasswordScreen(
    newPassword: String,
    onNewPasswordChange: (String) -> Unit,
    confirmPassword: String,
    onConfirmPasswordChange: (String) -> Unit,
    showNewPassword: Boolean,
    onShowNewPasswordToggle: () -> Unit,
    showConfirmPassword: Boolean,
    onShowConfirmPasswordToggle: () -> Unit,
    onResetPassword: () -> Unit,
    onBackPressed: () -> Unit,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier,
    viewModel : PasswordViewModel
) {


    // collectAsState recomposes the screen on each emission of passwordState, so setting a
    // validation message makes the dialog below appear.
    val state by viewModel.passwordState.collectAsState()

    // The dialog and ProgressIndicator are emitted after the Column, so they are drawn over the
    // form and centred by contentAlignment.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(R.color.app_bg_color)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            //// Header
            HomeTopBar(
                title = stringResource(R.string.reset_password),
                onBackPressed = onBackPressed,

                )

            // The card fills the space left under the top bar, inset by 8dp, with square corners.
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(R.color.general_list_bg)
                ),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                shape = RoundedCornerShape(0.dp)
            ) {

                // spacedBy adds 8dp between every pair of children, and the Spacers add to that
                // gap. For example, 8 + 8 + 8 gives 24dp between the two fields, and 8 + 16 + 8
                // gives 32dp above the button.
                Column(

                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // The value, change callback, visibility flag and toggle are passed by
                    // position after a named modifier, so their order must match the parameter
                    // order of PasswordInputField.
                    PasswordInputField(
                        modifier = Modifier.fillMaxWidth(),
                        newPassword,
                        onNewPasswordChange,
                        showNewPassword,
                        onShowNewPasswordToggle,

                        placeholderText = stringResource(R.string.new_password)
                    )


                    Spacer(modifier = Modifier.height(8.dp))

                    PasswordInputField(
                        modifier = Modifier.fillMaxWidth(),
                        confirmPassword,
                        onConfirmPasswordChange,
                        showConfirmPassword,
                        onShowConfirmPasswordToggle,
                        placeholderText = stringResource(R.string._confirm_password)
                    )




                    Spacer(modifier = Modifier.height(16.dp))


                    // The button only calls onResetPassword. This screen does not check that the
                    // two fields match.
                    HomeButtonBlueFullWidth(
                        stringResource(R.string.reset_password),
                        onClick = onResetPassword
                    )
                }
            }


        }





        //// Dialogs
        if (state.validationMessage != null) {
            // Both confirm and dismiss set the message to null, which makes the condition above
            // false and removes the dialog on the next recomposition.
            SingleActionDialog(
                title = stringResource(R.string.reset_password),
                message = state.validationMessage ?: "",
                actionButtonText = stringResource(R.string.got_it),
                onConfirm = {
                    viewModel.setValidationMessage(null)
                },
                onDismiss = {
                    viewModel.setValidationMessage(null)
                }
            )
        }

        // The overlay follows the isLoading parameter, not passwordState.
        if (isLoading) {
            ProgressIndicator()
        }
    }
}





@Preview(showBackground = true)
@Composable
fun PreviewPasswordScreen() {
    // viewModel() supplies a PasswordViewModel from the current ViewModelStoreOwner, so the
    // preview needs that view model to be creatable.
    ChangePasswordScreen(
        newPassword = "password123",
        onNewPasswordChange = {},
        confirmPassword = "password123",
        onConfirmPasswordChange = {},
        onShowNewPasswordToggle = {},
        onShowConfirmPasswordToggle = {},
        onResetPassword = {},
        onBackPressed = {},
        showNewPassword = false,
        showConfirmPassword = false,
        isLoading = false,
        viewModel =  viewModel()
    )
}
