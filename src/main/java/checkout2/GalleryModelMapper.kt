package checkout2

import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.data.models.review_and_questions.Item

object GalleryModelMapper {

  /**
   * Convert Item to GalleryModel.
   * @param item source object
   * @param ratingsValue value used instead of the first gallery entry of the item
   * @param position value passed on to the model
   * @return GalleryModel
   */
  fun toGalleryModel(
    item: Item,
    ratingsValue: String? = null,
    position: Int? = null,
  ): GalleryModel {
    // Arguments are positional, so their order must match the GalleryModel constructor. A non-null
    // ratingsValue takes precedence over the first gallery entry, and the eighth argument is
    // always null.
    return GalleryModel(
      item.advantages,
      item.author,
      item.commentsCount,
      item.date,
      item.flaws,
      item.itemId,
      ratingsValue ?: item.gallery?.firstOrNull(),
      null,
      item.ratings,
      item.isRecommend,
      position,
      item.text,
      item.numberUsefulMarks,
      item.wasBoughtInAllo,
      item.whenWasBought,
      item.isFirst,
      item.buyDate,
    )
  }
}
