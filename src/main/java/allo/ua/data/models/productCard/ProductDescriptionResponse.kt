package allo.ua.data.models.productCard

/**
 * Carries a success flag and description text from a description response.
 */
data class ProductDescriptionResponse(
    val success: Boolean,
    val description: String,
)
