/*
 * Exposes the headline manager only as a frame service of SessionListener observers.
 */
package com.lanlatix.weparty.headline.manager

import com.lanlatix.frame.frame.IFrame as FrameService
import room.headline.SessionListener

interface HeadlineService : FrameService<SessionListener>
