package com.sendbird.android.params

/**
 * 메시지 템플릿을 조회할 때 사용되는 매개변수 클래스입니다.
 *
 * @property reverse 결과를 역순으로 받기 위해 true 로 설정하십시오. 기본값은 false 입니다.
 * @property limit 한 페이지가 가지는 항목 수를 설정합니다. 기본값은 20입니다.
 * @property keys 응답받을 템플릿 키 목록을 설정합니다. 기본값은 null로, 모든 템플릿을 반환합니다.
 */
data class MessageTemplateListParams @JvmOverloads constructor(
    val reverse: Boolean = false,
    val limit: Int = 20,
    val keys: List<String>? = null,
)
