package entity

/** An item of the search screen's result list: a user found. */
typealias ResultItem = model.UserModel
