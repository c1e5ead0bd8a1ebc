/*
 * Converts the network home-feed DTO into the domain RecipeHome model. Each section goes through a
 * dispatcher that picks a private converter for its kind. When the dispatcher returns null, that
 * section is dropped, so the result can hold fewer sections than the response. Banner types are
 * translated by enum constant name.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.RecipeHome
import com.beltelio.common.models.Role
import com.beltelio.network.dtos.RecipeHome as RecipeHomeDto

/**
 * Sections keep their order, and only those whose conversion returns null are removed.
 */
fun RecipeHomeDto.toModel(): RecipeHome {
    return RecipeHome(
        sections = sections.mapNotNull { it.toModel() },
    )
}

/**
 * Returns null for Unknown sections and for an ExploreMore whose items list is empty, so neither
 * appears on the home.
 */
fun RecipeHomeDto.Section.toModel(): RecipeHome.Section? =
    when (this) {
        is RecipeHomeDto.Section.ExploreMore -> this.items.firstOrNull()?.let {
            RecipeHome.Section.ExploreMore(title = it.title)
        }
        is RecipeHomeDto.Section.CleanEats -> this.toModel()
        is RecipeHomeDto.Section.Recipes -> this.toModel()
        is RecipeHomeDto.Section.FoodTypeFilters -> this.toModel()
        is RecipeHomeDto.Section.RecipeShorts -> this.toModel()
        // sections of an unknown type are skipped
        is RecipeHomeDto.Section.Unknown -> null
    }

private fun RecipeHomeDto.Section.RecipeShorts.toModel(): RecipeHome.Section.RecipeShorts {
    return RecipeHome.Section.RecipeShorts(
        title = title,
        subtitle = subtitle,
        subType = subType,
        items = items.map { it.toModel() },
    )
}

/**
 * recipe is null when either resource or its recipe is null, and videoUrl takes the first entry's
 * url or is null when the list is empty.
 */
private fun RecipeHomeDto.Section.RecipeShorts.Content.toModel(): RecipeHome.Section.RecipeShorts.VideoShort {
    return RecipeHome.Section.RecipeShorts.VideoShort(
        recipe = resource?.recipe?.toModel(),
        title = title,
        imageUrl = images.toModel().medium.toString(),
        roles = roles.map {
            Role(value = it.name)
        }.toSet(),
        videoId = videoId,
        videoUrl = videoUrl.firstOrNull()?.url,
    )
}

private fun RecipeHomeDto.Section.FoodTypeFilters.toModel(): RecipeHome.Section.FoodTypeFilters {
    return RecipeHome.Section.FoodTypeFilters(
        id = filterId,
        options = items.map {
            RecipeHome.Section.FoodTypeFilters.Option(
                id = it.value,
                label = it.label,
                image = it.images?.apps?.image?.toModel(),
            )
        },
    )
}

private fun RecipeHomeDto.Section.Recipes.toModel(): RecipeHome.Section.Recipes {
    return RecipeHome.Section.Recipes(
        title = title,
        subType = subType,
        filter = filter,
        items = items.map { it.recipe.toModel() },
    )
}

private fun RecipeHomeDto.Section.CleanEats.toModel(): RecipeHome.Section.CleanEats {
    return RecipeHome.Section.CleanEats(
        title = title,
        items = items.map {
            when (it) {
                is RecipeHomeDto.Section.CleanEats.Banners ->
                    RecipeHome.Section.CleanEats.Item.Banners(
                        items = it.banners.filter { banner ->
                            // banners of the default type are skipped
                            banner.type != RecipeHomeDto.BannerType.DEFAULT
                        }.map { banner ->
                            banner.toModel()
                        },
                    )
            }
        },
    )
}

private fun RecipeHomeDto.Banner.toModel(): RecipeHome.Banner {
    return RecipeHome.Banner(
        type = RecipeHome.BannerType.valueOf(type.name),
        trackingType = type.serialName,
        title = title,
        subtitle = subtitle,
        ctaText = ctaText,
    )
}
