/*
 * Sits between an upstream of token exchange states and a downstream collector, so only final
 * Success or Error results reach the downstream collector.
 */
package com.sollanor.pnphub.screens.activities

import com.sollanor.pnphub.screens.models.ExchangeTokenResponse

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only Success and Error states to the downstream collector. */
class ExchangeParentRefreshTokenFilterCollector(
  private val collector: FlowCollector<ApiCallState<ExchangeTokenResponse>>
) : FlowCollector<ApiCallState<ExchangeTokenResponse>> {
  override suspend fun emit(value: ApiCallState<ExchangeTokenResponse>) {
    // Every other state is dropped without being passed on.
    if (value is ApiCallState.Success || value is ApiCallState.Error) {
      collector.emit(value)
    }
  }
}
