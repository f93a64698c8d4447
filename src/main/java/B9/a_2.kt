package B9

import java.nio.file.Path
import java.nio.file.Paths

object a_2 {
    fun j(string: String): Path = Paths.get(string)
}
