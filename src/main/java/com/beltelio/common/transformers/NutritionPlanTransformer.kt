/*
 * Converts V1 REST nutrition-plan and nutrition-program DTOs into the Nutrition model. The plan
 * conversion calls the program and filter conversions, and the program conversion maps each action
 * DTO in list order. Numeric fields are converted with toLong, toInt and toFloat.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Nutrition

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanActionV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanFilterV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionActionV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto

// V1 DTO

fun NutritionPlanV1Dto.toModel() = Nutrition.Plan(
    id = id.toLong(),
    average = Nutrition.Plan.Average(average.toFloat()),
    startTime = startTime.toLong(),
    program = nutritionProgram.toModel(),
    filter = filter.toModel(),
)

fun NutritionPlanActionV1Dto.toModel() = Nutrition.Plan.Action(
    id = id.toLong(),
    actionId = actionId.toLong(),
    points = points.toInt(),
    recordTime = recordTime.toLong(),
)

/**
 * The food-type list is passed through without conversion.
 */
fun NutritionPlanFilterV1Dto.toModel() =
    Nutrition.Plan.Filter(
        foodTypes = foodTypes,
    )

/**
 * The program type is resolved by name, so type.toString() must equal a Nutrition.Program.Type
 * constant, or valueOf fails.
 */
fun NutritionProgramV1Dto.toModel() =
    Nutrition.Program(
        id = id.toLong(),
        type = Nutrition.Program.Type.valueOf(type.toString()),
        points = points.toInt(),
        actions = actions.map(NutritionActionV1Dto::toModel),
    )

/**
 * The DTO's subTitle feeds the model's subtitle, and the action type is matched by name in the
 * same way as the program type.
 */
fun NutritionActionV1Dto.toModel() =
    Nutrition.Action(
        id = id.toLong(),
        type = Nutrition.Action.Type.valueOf(type.toString()),
        title = title,
        subtitle = subTitle,
        points = points.toInt(),
    )
