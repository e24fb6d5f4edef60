/*
 * ServerError subtype built with the parent's default constructor arguments and no custom message.
 */
package com.lanlatix.weparty.profile.data

import app.common.data.ServerError

class CountryLocalCountriesEmptyError: ServerError()
