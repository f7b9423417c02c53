package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

/**
 * 定义带参数接口返回数据格式
 */
open class CrcPlusLinphoneResult(
  @JsonNotNull
  var code: Number,
  @JsonNotNull
  var data: UTSJSONObject
) : UTSObject()
