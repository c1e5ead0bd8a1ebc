package de.beltelio.app.stubs.api

import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode

/** Puts a discount promotion, with its promotion product, on the REST stand-in's first store product (the seed catalogue has none): test code only. */
fun Store.promote(title: String, description: String) {
    val product = catalogue.root.path("storeProducts")[0] as ObjectNode
    (product.get("promotions") as ArrayNode).addObject().put("@type", "Discount")
        .put("id", 7).put("title", title).put("description", description).put("deal", "-30%")
    product.set<ObjectNode>("trialProduct", product.deepCopy().put("id", 3).put("articleNumber", "plus.12m.promo").put("price", 41.99))
}
