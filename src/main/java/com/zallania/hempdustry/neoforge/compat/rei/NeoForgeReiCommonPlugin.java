package com.zallania.hempdustry.neoforge.compat.rei;

import com.zallania.hempdustry.compat.rei.HempdustryReiCommonPlugin;

import me.shedaniel.rei.forge.REIPluginCommon;

/**
 * Loader entrypoint for NeoForge: applies the shared common REI plugin.
 */
@REIPluginCommon
public final class NeoForgeReiCommonPlugin extends HempdustryReiCommonPlugin {}
