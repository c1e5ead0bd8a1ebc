package beltelio.rest.dto.v1.onboarding

/**
 * The categories and goals that onboarding and the open training offer, as the gateway's onboarding
 * settings endpoint returns them.
 */
data class OnboardingSettingsV1Dto(val data: Data) {

    data class Data(val categories: List<Item>, val goals: List<Item>)

    data class Item(val id: Int, val name: String)
}
