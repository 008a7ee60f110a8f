/*
 * Lists time zones for schedules and reloads them after an update that a shared view model
 * reports. The list sits in local state, filled from timeOffVM.getTimeZoneList on first
 * composition. A second effect watches the view model's update flag: on success it reloads the
 * list, otherwise it shows a server error toast, and then it calls resetTimeZoneUpdateState. Row
 * taps go to onTimeZoneSelected, and a progress indicator appears while the update state reports
 * loading.
 */
package com.sollanor.pnphub.screens.fragments.account.timeZone

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.timeZone.model.TimeZoneVO
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator

@Preview
@Composable
fun PreviewTimeZoneSelectionComposable() {
}

/**
 * Selection is not handled here; each row gets onTimeZoneSelected, and context serves both the
 * list load and the toast.
 */
@Composable
fun TimeZoneSelectionComposable(
    onTimeZoneSelected: (TimeZoneVO) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    timeOffVM: TimeOffViewModel,
    context: Context,
) {

    // remember keeps the list across recompositions only, so a new composition starts empty until
    // the first effect reloads it.
    val timeZoneListState = remember {
        mutableStateOf<List<TimeZoneVO>>(emptyList())
    }
    val timeZoneUpdateState = timeOffVM.timeZoneUpdateState.collectAsState()

    LaunchedEffect(Unit) {
        timeZoneListState.value = timeOffVM.getTimeZoneList(context)
    }

    // Keyed on the flag, so this runs on entry and again each time the flag changes; while it is
    // false only the reset runs.
    LaunchedEffect(timeZoneUpdateState.value.timeZoneUpdated) {
        if(timeZoneUpdateState.value.timeZoneUpdated) {
            if(timeZoneUpdateState.value.isSuccess && timeZoneUpdateState.value.isLoading.not()) {
                //Here refresh the list only
                timeZoneListState.value = timeOffVM.getTimeZoneList(context)
            }else{
                Utils.showToast(context, context.getString(R.string.looks_like_server_error_))
            }
        }
        timeOffVM.resetTimeZoneUpdateState()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.app_bg_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
                HomeTopBar(
                    title = stringResource(id = R.string.timezone_for_schedules),
                    onBackPressed = onBackPressed,
                    modifier = Modifier.fillMaxWidth()
                )
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize().background(colorResource(id = R.color.white)),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // Rows are keyed by name, and a null name is keyed as the empty string.
                items(timeZoneListState.value, key = { it.timeZoneName ?: "" }) {
                    TimeZoneItemComposable(timeZone = it, onTimeZoneSelected = onTimeZoneSelected)
                }
            }
    }

    // Emitted after the Column, so it is placed after the list whenever isLoading is true.
    if(timeZoneUpdateState.value.isLoading){
        ProgressIndicator()
    }

}
