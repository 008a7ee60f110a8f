/*
 * Wraps an upstream flow of token exchange states. Each collect call subscribes upstream through a
 * filtering collector, so downstream sees only Success and Error.
 */
package com.sollanor.pnphub.screens.activities

import com.sollanor.pnphub.screens.models.ExchangeTokenResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Upstream token exchange states, reduced to Success and Error. */
class ExchangeParentRefreshTokenFilterFlow(
  private val upstream: Flow<ApiCallState<ExchangeTokenResponse>>
) : Flow<ApiCallState<ExchangeTokenResponse>> {
  override suspend fun collect(collector: FlowCollector<ApiCallState<ExchangeTokenResponse>>) {
    // Upstream runs again for each collect call.
    upstream.collect(
        ExchangeParentRefreshTokenFilterCollector(collector))
  }
}
