/*
 * Wraps a PersonalInfoModel as the result field of a BaseResponse subclass.
 */
package allo.ua.data.models.personal_info

import allo.ua.data.models.BaseResponse

data class PersonalInfoResponse(
    val result: PersonalInfoModel
) : BaseResponse()
