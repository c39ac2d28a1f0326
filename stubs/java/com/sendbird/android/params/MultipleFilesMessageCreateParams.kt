// Stands in for part of the chat SDK: the settings of a message that carries several files.
package com.sendbird.android.params

import com.sendbird.android.message.UploadableFileInfo

class MultipleFilesMessageCreateParams(var uploadableFileInfoList: List<UploadableFileInfo>) : BaseMessageCreateParams()
