package com.lanlatix.weparty.module.operation.reward.preview

import preview.Previewable

/**
 * A reward's preview, as a reward preview factory builds it: the caller opens it on its fragment
 * manager.
 */
interface RewardPreviewDialog : Previewable
