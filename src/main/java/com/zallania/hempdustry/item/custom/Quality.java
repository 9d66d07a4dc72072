package com.zallania.hempdustry.item.custom;

/** How good an edible, a smoke or an infusion is; higher is better. */
public record Quality(int level) {
}
