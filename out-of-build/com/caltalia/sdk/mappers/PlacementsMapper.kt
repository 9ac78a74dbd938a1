/*
 * Converts placement DTOs into domain placements, mapping each placement's first paywall through a
 * PaywallsMapper that shares this mapper's parser.
 */
package com.caltalia.sdk.mappers

import com.caltalia.sdk.client.dto.CaltaliaPlacementDto
import com.caltalia.sdk.domain.CaltaliaPlacement
import com.caltalia.sdk.parser.Parser

internal class PlacementsMapper(private val parser: Parser) {

    private val paywallsMapper = PaywallsMapper(parser)

    fun map(placementDto: CaltaliaPlacementDto): CaltaliaPlacement {
        // Only the first paywall in the DTO list is mapped and the rest are dropped; an empty list
        // gives a placement with a null paywall.
        val paywall = placementDto.paywalls.firstOrNull()?.let { paywallsMapper.map(it) }
        return CaltaliaPlacement(identifier = placementDto.identifier, paywall = paywall, id = placementDto.id)
    }

    /**
     * Maps one-to-one and keeps input order, so an empty list gives an empty list.
     */
    fun map(dto: List<CaltaliaPlacementDto>): List<CaltaliaPlacement> = dto.map { map(it) }
}
