/*
 * Turns the Products DTO tree into product models, from the container down to tiers and then to
 * each tier's USPs and packages. Tier type strings map to ProductType by exact constant name, and
 * any unmatched string falls back to UNKNOWN.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.products.ProductContainer
import com.beltelio.common.models.products.ProductPackage
import com.beltelio.common.models.products.ProductTier
import com.beltelio.common.models.products.ProductType
import com.beltelio.common.models.products.ProductUsp
import com.beltelio.network.dtos.Products
import java.net.URL

private const val USP_ACTIVE_VALUE = "ENABLED"

/**
 * The match is case-sensitive, so a lower-case form of a constant name gives UNKNOWN.
 */
fun String.toEnum(): ProductType {
    return ProductType.entries.firstOrNull { it.name == this } ?: ProductType.UNKNOWN
}

fun Products.toModel(): ProductContainer {
    return ProductContainer(tiers = tiers.items.map { it.toModel() })
}

fun Products.Tier.toModel(): ProductTier {
    return ProductTier(title = title, type = type.toEnum(), usps = usps.map { it.toModel() }, packages = packages.map { it.toModel() })
}

fun Products.Usp.toModel(): ProductUsp {
    // isActive is true only for the exact string "ENABLED". The URL constructor throws
    // MalformedURLException on a malformed image url, which aborts the whole container mapping.
    return ProductUsp(description = description, isActive = active == USP_ACTIVE_VALUE, icon = URL(image.url))
}

fun Products.Package.toModel(): ProductPackage {
    // Metadata is always null here.
    return ProductPackage(
        id = product.id,
        type = product.type,
        name = metadata.title,
        offer = metadata.bannerText,
        article = ProductPackage.Article(product.articleNumber),
        preselected = metadata.highlighted,
        durationInMonths = product.lengthInMonths,
        metadata = null
    )
}
